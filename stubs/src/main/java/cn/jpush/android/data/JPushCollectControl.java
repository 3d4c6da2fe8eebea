// Stand-in for JPush (cn.jpush.android.data.JPushCollectControl): which device data the push service may collect.
package cn.jpush.android.data;

public final class JPushCollectControl {

    private JPushCollectControl() {
    }

    /** Nothing is collected here, so the choices are not kept. */
    public static final class Builder {
        public Builder imei(boolean v) { return this; }

        public Builder imsi(boolean v) { return this; }

        public Builder mac(boolean v) { return this; }

        public Builder ssid(boolean v) { return this; }

        public Builder bssid(boolean v) { return this; }

        public Builder cell(boolean v) { return this; }

        public Builder wifi(boolean v) { return this; }

        public JPushCollectControl build() {
            return new JPushCollectControl();
        }
    }
}
