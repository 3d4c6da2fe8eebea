/*
 * Classifies a DataState by its runtime subtype; the later two methods are aliases delegating to
 * the first two.
 */
package com.dormelin.ixdarix.core.data.model;

/**
 * DataState helper functions.
 */
public abstract class DataStateChecks {

    /**
     * A null state matches neither subtype, so each check returns false for null.
     */
    public static boolean isFailure(DataState dataState) {
        return dataState instanceof DataState.Failure;
    }

    public static boolean isSuccess(DataState dataState) {
        return dataState instanceof DataState.Success;
    }

    public static boolean isFailed(DataState dataState) {
        return isFailure(dataState);
    }

    public static boolean isSucceeded(DataState dataState) {
        return isSuccess(dataState);
    }
}
