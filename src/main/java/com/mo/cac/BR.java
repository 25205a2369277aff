package com.mo.cac;

/** What the data-binding compiler would generate: the variable ids that code uses. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 36;
}
