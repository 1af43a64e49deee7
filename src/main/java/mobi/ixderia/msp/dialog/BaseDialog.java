/*
 * Base for the purchase-flow dialogs. Each subclass supplies createContentView, and show or
 * setData turns a ViewStyle tree into real views through buildView. buildView picks a view wrapper
 * from each node's style name and recurses into container children. The manager-taking
 * constructors copy the handlers, callback and order from a DialogManager, so subclasses and click
 * listeners read those fields directly. Text and product nodes are filled from the data map, keyed
 * by the node's content string. Child nodes whose content is backbutton or confirmButton get the
 * dialog's back or confirm listener, so subclasses must set those listeners before show builds the
 * views.
 */
package mobi.ixderia.msp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.HashMap;

import mobi.ixderia.smspurchase.SmsOrderCallback;
import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.order.OrderInfo;
import mobi.ixderia.msp.view.ButtonView;
import mobi.ixderia.msp.view.LinearContainerView;
import mobi.ixderia.msp.view.PictureView;
import mobi.ixderia.msp.view.ProductItemView;
import mobi.ixderia.msp.view.ProgressView;
import mobi.ixderia.msp.view.RelativeContainerView;
import mobi.ixderia.msp.view.ScrollContainerView;
import mobi.ixderia.msp.view.TextElementView;

public abstract class BaseDialog extends Dialog
{
	private final String TAG = "IAPDialog";
	/**
	 * Window size in pixels, applied by setLayout in show. It defaults to 450 by 280, and the
	 * subclasses here overwrite it from their style in createContentView.
	 */
	public int mWidth;
	public int mHeight;
	public Context mContext;
	public ViewStyle style;
	public DialogManager dialogManager;
	public Handler dialogHandler;
	public Handler resultHandler;
	public SmsOrderCallback listener;
	public OrderInfo orderInfo;
	public View.OnClickListener confirmClickListener;
	public View.OnClickListener backClickListener;
	/**
	 * When false, back and confirm nodes get no listener and are marked unclickable. It is read
	 * only while views are built, so changing it after show has no effect until the content is
	 * rebuilt.
	 */
	public boolean clickable = true;
	/**
	 * Maps content keys to DialogItem entries and is set by setData. While it is null, findEntry
	 * returns null for every key, so text nodes keep whatever text their wrapper started with.
	 */
	public HashMap data;

	/**
	 * Sets only mContext and the default size. The style, the manager and every value copied from
	 * the manager stay null.
	 */
	public BaseDialog(Context context, int theme)
	{
		super(context, theme);
		mWidth = 450;
		mHeight = 280;
		// requestWindowFeature must run before any content view is set, which is why it sits in
		// the constructor and not in show.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = context;
	}

	/**
	 * Copies the handlers, callback and order out of the manager only once. If the manager later
	 * replaces any of them, this dialog keeps the old references.
	 */
	public BaseDialog(Context context, ViewStyle viewStyle, int theme, DialogManager dialogManager)
	{
		super(context, theme);
		mWidth = 450;
		mHeight = 280;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		style = viewStyle;
		// The window alpha is overridden only when the style asks for partial opacity; a value of
		// 1.0 leaves the theme's alpha in place.
		if(style.getAlpha() != 1.0F)
		{
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			layoutParams.alpha = viewStyle.getAlpha();
			getWindow().setAttributes(layoutParams);
		}
		mContext = context;
		this.dialogManager = dialogManager;
		dialogHandler = dialogManager.getDialogHandler();
		resultHandler = dialogManager.getResultHandler();
		listener = dialogManager.getListener();
		orderInfo = dialogManager.getOrderInfo();
	}

	/**
	 * Uses the default dialog theme and, unlike the themed constructor, ignores the style's alpha.
	 */
	public BaseDialog(Context context, ViewStyle viewStyle, DialogManager dialogManager)
	{
		super(context);
		mWidth = 450;
		mHeight = 280;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		style = viewStyle;
		mContext = context;
		this.dialogManager = dialogManager;
		dialogHandler = dialogManager.getDialogHandler();
		resultHandler = dialogManager.getResultHandler();
		listener = dialogManager.getListener();
		orderInfo = dialogManager.getOrderInfo();
	}

	/**
	 * Stores the lookup map and rebuilds the content at once, so text and product nodes show the
	 * new values. show rebuilds again later, still reading this map.
	 */
	public void setData(HashMap msg)
	{
		data = msg;
		View view = createContentView();
		setContentView(view);
	}

	/**
	 * Returns the root view. It may also change mWidth and mHeight, which show reads right after
	 * calling it.
	 */
	protected abstract View createContentView();

	/**
	 * Containers build every child through this protected hook, which here just delegates to
	 * buildView.
	 */
	protected View buildChildView(ViewStyle viewStyle)
	{
		View view = buildView(viewStyle);
		return view;
	}

	@Override
	public void show()
	{
		// Content is rebuilt on every show, and the window size is applied only afterwards because
		// createContentView may change mWidth and mHeight.
		View view = createContentView();
		setContentView(view);
		getWindow().setLayout(mWidth, mHeight);
		// With cancelable off, the back key cannot close the dialog; only the buttons or the
		// manager do.
		setCancelable(false);
		super.show();
	}

	/**
	 * Chooses the builder by the node's style string. For example, a node styled "TextView" goes
	 * to initTextView. An unrecognised name returns null, and the container builders skip null
	 * children when adding.
	 */
	public View buildView(ViewStyle style)
	{
		View view = null;
		String styleStr = style.getStyle();
		if(styleStr.equals("LinearLayout"))
		{
			view = initLinearLayout(style);
		}
		else if(styleStr.equals("Button"))
		{
			view = initButton(style);
		}
		else if(styleStr.equals("TextView"))
		{
			view = initTextView(style);
		}
		else if(styleStr.equals("ScrollView"))
		{
			view = initScrollView(style);
		}
		else if(styleStr.equals("ImageView"))
		{
			view = initImageView(style);
		}
		else if(styleStr.equals("RelativeLayout"))
		{
			view = initRelativeLayout(style);
		}
		else if(styleStr.equals("ProductItemView"))
		{
			view = initProductItemView(style);
		}
		else if(styleStr.equals("ProgressBar"))
		{
			view = initProgressBar(style);
		}
		return view;
	}

	public View initProgressBar(ViewStyle viewStyle)
	{
		ProgressView progressView = new ProgressView(viewStyle, mContext);
		View view = progressView.createView();
		return view;
	}

	/**
	 * Iterates getChildNames and looks each name up in getChildren, so children are added in the
	 * name list's order, not the map's.
	 */
	public LinearLayout initLinearLayout(ViewStyle style)
	{
		LinearContainerView containerView = new LinearContainerView(style, mContext);
		LinearLayout linearLayout = (LinearLayout)containerView.createView();
		int size = style.getChildren().size();
		for(int i = 0; i < size; i++)
		{
			String key = (String)style.getChildNames().get(i);
			ViewStyle child = (ViewStyle)style.getChildren().get(key);
			String content = child.getContent();
			View view = buildChildView(child);
			// In this builder a child with null content is neither wired nor added, unlike in the
			// scroll and relative builders.
			if(content != null)
			{
				if(content.equals("backbutton"))
				{
					if(backClickListener != null)
					{
						if(clickable)
						{
							view.setOnClickListener(backClickListener);
						}
						else
						{
							view.setClickable(false);
						}
					}
				}
				else if(content.equals("confirmButton"))
				{
					if(confirmClickListener != null)
					{
						if(clickable)
						{
							view.setOnClickListener(confirmClickListener);
						}
						else
						{
							view.setClickable(false);
						}
					}
				}
				if(view != null)
				{
					linearLayout.addView(view);
				}
			}
		}
		return linearLayout;
	}

	/**
	 * Returns null when data is unset or has no entry for the key.
	 */
	private DialogItem findEntry(String key)
	{
		Logger.debug(TAG, "content =  " + key);
		DialogItem dialogItem = null;
		if(data != null)
		{
			dialogItem = (DialogItem)data.get(key);
		}
		return dialogItem;
	}

	public View initButton(ViewStyle style)
	{
		ButtonView buttonView = new ButtonView(style, mContext);
		View view = buttonView.createView();
		return view;
	}

	/**
	 * The base text comes from data under the node's content key. If it is not blank, each child
	 * then adds its own data value or, failing that, its literal text. Example: the node's key
	 * maps to "Price: " and a child's key maps to "2", while a second child has no entry and text
	 * " units"; the result is "Price: 2 units".
	 */
	public View initTextView(ViewStyle style)
	{
		TextElementView textElementView = new TextElementView(style, mContext);
		String content = style.getContent();
		DialogItem value = findEntry(style.getContent());
		if(value != null)
		{
			textElementView.text = value.mValue;
		}
		int size = style.getChildren().size();
		// Child fragments are dropped entirely when the base text is null or only whitespace.
		if(textElementView.text != null && textElementView.text.trim().length() > 0)
		{
			StringBuilder sb = new StringBuilder(textElementView.text);
			for(int i = 0; i < size; i++)
			{
				String key = (String)style.getChildNames().get(i);
				ViewStyle child = (ViewStyle)style.getChildren().get(key);
				DialogItem item = findEntry(child.getContent());
				if(item != null)
				{
					sb.append(item.mValue);
				}
				else
				{
					sb.append(child.getText());
				}
			}
			textElementView.text = sb.toString();
		}
		// The self-test suffix is added only to the node whose content is SMALLTitle, and only
		// when SdkConfig reports self-test mode.
		if(content != null && content.equals("SMALLTitle") && SdkConfig.isSelfTest())
		{
			textElementView.text = textElementView.text + "(自测试)";
		}
		View view = textElementView.createView();
		return view;
	}

	/**
	 * When data has no entry for the node's content, setProductValue receives null.
	 */
	public View initProductItemView(ViewStyle style)
	{
		ProductItemView productItemView = new ProductItemView(style, mContext);
		DialogItem item = findEntry(style.getContent());
		productItemView.setProductValue(item);
		View view = productItemView.createView();
		return view;
	}

	/**
	 * Uses the same child loop as the linear builder, but adds every non-null child whatever its
	 * content. A ScrollView accepts only one direct child, so a second addView throws
	 * IllegalStateException; the style must give it a single child container.
	 */
	public View initScrollView(ViewStyle style)
	{
		ScrollContainerView containerView = new ScrollContainerView(style, mContext);
		ScrollView scrollView = (ScrollView)containerView.createView();
		int size = style.getChildren().size();
		for(int i = 0; i < size; i++)
		{
			String key = (String)style.getChildNames().get(i);
			ViewStyle child = (ViewStyle)style.getChildren().get(key);
			String content = child.getContent();
			View view = buildChildView(child);
			if(content.equals("backbutton"))
			{
				if(backClickListener != null)
				{
					if(clickable)
					{
						view.setOnClickListener(backClickListener);
					}
					else
					{
						view.setClickable(false);
					}
				}
			}
			else if(content.equals("confirmButton"))
			{
				if(confirmClickListener != null)
				{
					if(clickable)
					{
						view.setOnClickListener(confirmClickListener);
					}
					else
					{
						view.setClickable(false);
					}
				}
			}
			if(view != null)
			{
				scrollView.addView(view);
			}
		}
		return scrollView;
	}

	public View initImageView(ViewStyle style)
	{
		PictureView pictureView = new PictureView(style, mContext);
		View view = pictureView.createView();
		return view;
	}

	/**
	 * Works like the other containers, but places each child with its own width, height and layout
	 * rules instead of a plain addView.
	 */
	public RelativeLayout initRelativeLayout(ViewStyle style)
	{
		RelativeContainerView relativeContainerView = new RelativeContainerView(style, mContext);
		RelativeLayout relativeLayout = (RelativeLayout)relativeContainerView.createView();
		int size = style.getChildren().size();
		for(int i = 0; i < size; i++)
		{
			String key = (String)style.getChildNames().get(i);
			ViewStyle child = (ViewStyle)style.getChildren().get(key);
			String content = child.getContent();
			View view = buildChildView(child);
			if(content.equals("backbutton"))
			{
				if(backClickListener != null)
				{
					if(clickable)
					{
						view.setOnClickListener(backClickListener);
					}
					else
					{
						// This passes false, because this branch runs only when clickable is
						// false.
						view.setClickable(clickable);
					}
				}
			}
			else if(content.equals("confirmButton"))
			{
				if(confirmClickListener != null)
				{
					if(clickable)
					{
						view.setOnClickListener(confirmClickListener);
					}
					else
					{
						view.setClickable(clickable);
					}
				}
			}
			if(view != null)
			{
				// Each gravity entry is a RelativeLayout rule verb; RelativeLayout.TRUE anchors the
				// child to its parent.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(child.getWidth(),
						child.getHeight());
				int[] gravityArray = child.getGravity();
				for(int j = 0; j < gravityArray.length; j++)
				{
					layoutParams.addRule(gravityArray[j], RelativeLayout.TRUE);
				}
				relativeLayout.addView(view, layoutParams);
			}
		}
		return relativeLayout;
	}
}
