// Stand-in for JPush (cn.jpush.android.ups.TokenResult): the outcome of a token registration.
package cn.jpush.android.ups;

public class TokenResult {
}
