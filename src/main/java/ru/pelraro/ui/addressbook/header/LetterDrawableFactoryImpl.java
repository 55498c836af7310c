/*
 * Builds letter drawables that all share the factory's single Paint. The Paint is set up once from
 * the app's colour and size resources, with centred alignment. Each drawable draws its letter at
 * the centre of its bounds, so the caller must set bounds before drawing; with empty bounds the
 * letter is centred on the origin.
 */
package ru.pelraro.ui.addressbook.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

/**
 * Draws a section's letter, centred in the bounds it is given.
 */
public class LetterDrawableFactoryImpl implements LetterDrawableFactory {

	/**
	 * Shared by every drawable this factory makes, so calling setAlpha or setColorFilter on one of
	 * them changes all of them.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LetterDrawableFactoryImpl(Context context) {
		paint.setColor(ContextCompat.getColor(context, R.color.address_book_letter));
		paint.setTextSize(context.getResources().getDimension(R.dimen.address_book_letter_size));
		// CENTER alignment makes drawText treat x as the middle of the text, so
		// bounds.exactCenterX() centres the letter horizontally.
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public Drawable createDrawable(final String letter) {
		return new Drawable() {
			@Override
			public void draw(@NonNull Canvas canvas) {
				Rect bounds = getBounds();
				// Ascent is negative and descent positive, so subtracting half their sum moves the
				// baseline below the centre. For example, ascent -30 and descent 10 give (10 - 30)
				// / 2 = -10, so the baseline sits 10 pixels below the centre.
				float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
				canvas.drawText(letter, bounds.exactCenterX(), y, paint);
			}

			@Override
			public void setAlpha(int alpha) {
				paint.setAlpha(alpha);
			}

			@Override
			public void setColorFilter(ColorFilter colorFilter) {
				paint.setColorFilter(colorFilter);
			}

			@Override
			public int getOpacity() {
				// Translucent because only the glyph's pixels are painted and the rest of the
				// bounds stays see-through.
				return PixelFormat.TRANSLUCENT;
			}
		};
	}
}
