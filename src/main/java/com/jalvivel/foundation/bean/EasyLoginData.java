package com.jalvivel.foundation.bean;

/**
 * Data of the quick-login offer kept by BaseSdkTools.
 */
public class EasyLoginData {
}
