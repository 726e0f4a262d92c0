/*
 * Exposes a TextView's text edits as an Observable of change events, and fails fast on a null
 * view.
 */
package com.c.a.textchange;

import android.widget.TextView;

public final class RxTextView {
  public static rx.Observable<TextViewTextChangeEvent> textChanges(TextView view) {
    com.jakewharton.rxbinding.internal.Preconditions.checkNotNull(view, "view == null");
    return rx.Observable.create(new TextViewTextChangeOnSubscribe(view));
  }
}
