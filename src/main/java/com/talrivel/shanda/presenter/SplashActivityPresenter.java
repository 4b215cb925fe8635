/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.talrivel.shanda.presenter;

public class SplashActivityPresenter {
}
