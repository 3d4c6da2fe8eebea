/*
 * Adapts the generic result handler to raw results, so callers need no type arguments.
 */
package com.dormelin.ixdarix.api;

import com.dormelin.ixdarix.entity.BaseResult;

/**
 * A {@link ResultHandler} for untyped results: the same result-code rules, the data handed over as
 * an Object.
 */
public class ApiResultHandler extends ResultHandler<BaseResult<Object>, Object> {

    @SuppressWarnings("unchecked")
    public ApiResultHandler(BaseResult result, ApiResultCallback callback) {
        // The unchecked cast checks nothing, so the callback receives whatever object the result's
        // data holds.
        super((BaseResult<Object>) result, callback);
    }

    public interface ApiResultCallback extends ResultHandler.Callback<Object> {
    }
}
