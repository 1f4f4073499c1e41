/*
 * Stands in for React Native's Android library (no JS engine here): a view manager whose views need no
 * own layout node.
 */
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, ReactShadowNode> {
}
