// Stand-in for JPush (cn.jpush.android.ups.TokenResult): the outcome of a token registration.
package cn.jpush.android.ups;

public class TokenResult {
    private final String token;
    private final int returnCode;

    public TokenResult(String token, int returnCode) {
        this.token = token;
        this.returnCode = returnCode;
    }

    /** The registration id, or null when registration was refused. */
    public String getToken() {
        return token;
    }

    /** 0 on success. */
    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "TokenResult{token=" + token + ", returnCode=" + returnCode + "}";
    }
}
