package com.velnetia.android.sdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that forwards key events of the dialog to the {@link WebViewDialogFragment}.
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener
{
	/**
	 * Only the fragment decides whether a key event is consumed; this class merely forwards it.
	 */
	private final WebViewDialogFragment fragment;

	private DialogKeyListener(WebViewDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return fragment.onKey(dialog, keyCode, event);
	}

	/**
	 * This is the factory for the listener, and it keeps the constructor private.
	 */
	public static DialogInterface.OnKeyListener create(WebViewDialogFragment fragment)
	{
		return new DialogKeyListener(fragment);
	}
}
