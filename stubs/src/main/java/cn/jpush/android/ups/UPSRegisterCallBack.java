// Stand-in for JPush (cn.jpush.android.ups.UPSRegisterCallBack): receives the token registration's outcome.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult tokenResult);
}
