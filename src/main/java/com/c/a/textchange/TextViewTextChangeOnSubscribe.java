/*
 * Bridges a TextView's TextWatcher to an Rx subscriber. Each subscription registers its own
 * watcher, forwards every onTextChanged call as an event, and removes the watcher on unsubscribe.
 * Subscribing must happen on the main thread, and the subscriber first receives the view's current
 * text as an event with all offsets zero.
 */
package com.c.a.textchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Subscriber;

final class TextViewTextChangeOnSubscribe implements rx.Observable.OnSubscribe {

  final TextView view;

  TextViewTextChangeOnSubscribe(TextView view) {
    this.view = view;
  }

  @Override public void call(Object t) {
    // The raw OnSubscribe passes an untyped subscriber, which is cast and handed to subscribe.
    subscribe((Subscriber<? super TextViewTextChangeEvent>)t);

  }

  public void subscribe(Subscriber<? super TextViewTextChangeEvent> subscriber) {
    rx.android.MainThreadSubscription.verifyMainThread();
    final TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Events are emitted only while subscriber.isUnsubscribed() is false.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(TextViewTextChangeEvent.create(view, charSequence, start, before,
              count));
        }
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    };
    view.addTextChangedListener(watcher);

    // Unsubscribing removes the watcher, so the view stops calling into this subscriber.
    subscriber.add(new rx.android.MainThreadSubscription() {
      @Override protected void onUnsubscribe() {
        view.removeTextChangedListener(watcher);
      }
    });

    // Emit initial value.
    subscriber.onNext(TextViewTextChangeEvent.create(view, view.getText(), 0, 0, 0));
  }
}
