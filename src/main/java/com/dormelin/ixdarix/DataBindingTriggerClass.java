package com.dormelin.ixdarix;

import androidx.databinding.BindingBuildInfo;

/**
 * Forces Data Binding to run in this module.
 */
@BindingBuildInfo
public class DataBindingTriggerClass { }
