// Stand-in for the Weibo SDK (com.sina.weibo.sdk.common.UiError): why a sign-in failed.
package com.sina.weibo.sdk.common;

public class UiError {
    /**
     * Only a message here; the Weibo SDK's UiError also carries errorCode and errorDetail.
     */
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
