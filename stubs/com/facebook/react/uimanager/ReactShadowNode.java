/*
 * Stands in for React Native's Android library (no JS engine here): the layout node of a native view;
 * nothing is laid out here.
 */
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
}
