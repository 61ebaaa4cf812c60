/*
 * Saves each user-driven slider move on the shape settings screen as an integer preference, then
 * redraws the preview. The kind fixed at construction picks the preference key and the label that
 * is refreshed. Every branch works in the same order: write the value with apply, call
 * loadSettingsIcons on the activity, then have StringUtils.showValue print the stored value into
 * that branch's text view. Changes made from code arrive with fromUser false and are ignored, so
 * setting a slider's starting position never writes a preference back.
 */
package app.palette.listeners;

import android.widget.SeekBar;

import h7.hamzio7.palette.activities.ChangeSettingsShape;
import storage.FileUtils;
import text.StringUtils;

public final class ShapeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Selects the branch in onProgressChanged: 0 through 8 map to their own keys, and any other
	 * value, negatives included, falls to the default SQR_RAD_4 branch.
	 */
	public final int kind;
	/**
	 * Supplies the editor target's reload method and the binding whose text views show each value.
	 */
	public final ChangeSettingsShape settings;

	public ShapeSeekBarListener(final ChangeSettingsShape context, final int size) {
		this.kind = size;
		this.settings = context;
    }

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		final ChangeSettingsShape context = this.settings;

		switch (kind) {
			case 0:
				// Only a move made by the user writes, reloads and relabels.
				if (fromUser) {
					// The write comes first, so the reload and the label that follow both come
					// after the new value has been handed to the editor.
					FileUtils.editor.putInt("ICONS_PADDING", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "ICONS_PADDING", 8, context.binding.paddingScaleTxt);
				}
			break;

			case 1:
				if (fromUser) {
					FileUtils.editor.putInt("SQUIRCLE_RADIUS", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "SQUIRCLE_RADIUS", 64, context.binding.squircleRadTxt);
				}
			break;

			case 2:
				if (fromUser) {
					FileUtils.editor.putInt("ICON_SCALE", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "ICON_SCALE", 4, context.binding.squircleScaleTxt);
				}
			break;

			case 3:
				if (fromUser) {
					// The seek bar starts at zero, the stored side count at five
					FileUtils.editor.putInt("POLYGON_SIDES", progress + 5).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "POLYGON_SIDES", 5, context.binding.polygonSidesTxt);
				}
			break;

			case 4:
				if (fromUser) {
					FileUtils.editor.putInt("POLYGON_SOFTNESS", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "POLYGON_SOFTNESS", 0, context.binding.polygonSoftnessTxt);
				}
			break;

			case 5:
				if (fromUser) {
					FileUtils.editor.putInt("POLYGON_ROTATION", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "POLYGON_ROTATION", 0, context.binding.polygonRotationTxt);
				}
			break;

			case 6:
				if (fromUser) {
					FileUtils.editor.putInt("SQR_RAD_1", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "SQR_RAD_1", 64, context.binding.rndSqrRad1Txt);
				}
			break;

			case 7:
				if (fromUser) {
					FileUtils.editor.putInt("SQR_RAD_2", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "SQR_RAD_2", 64, context.binding.rndSqrRad2Txt);
				}
			break;

			case 8:
				if (fromUser) {
					FileUtils.editor.putInt("SQR_RAD_3", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "SQR_RAD_3", 64, context.binding.rndSqrRad3Txt);
				}
			break;

			// Reached for kind 9 and for any kind not listed above.
			default:
				if (fromUser) {
					FileUtils.editor.putInt("SQR_RAD_4", progress).apply();
					context.loadSettingsIcons();
					StringUtils.showValue(FileUtils.preferences, "SQR_RAD_4", 64, context.binding.rndSqrRad4Txt);
				}
			break;
		}
	}

	/**
	 * Only progress changes matter, so touch start and stop do nothing.
	 */
	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
	}

	private void noopQ(SeekBar seekBar) {}

	private void noopR(SeekBar seekBar) {}

	private void noopS(SeekBar seekBar) {}

	private void noopT(SeekBar seekBar) {}

	private void noopA(SeekBar seekBar) {}

	private void noopB(SeekBar seekBar) {}

	private void noopC(SeekBar seekBar) {}

	private void noopD(SeekBar seekBar) {}

	private void noopE(SeekBar seekBar) {}

	private void noopF(SeekBar seekBar) {}

	private void noopG(SeekBar seekBar) {}

	private void noopH(SeekBar seekBar) {}

	private void noopI(SeekBar seekBar) {}

	private void noopJ(SeekBar seekBar) {}

	private void noopK(SeekBar seekBar) {}

	private void noopL(SeekBar seekBar) {}

	private void noopM(SeekBar seekBar) {}

	private void noopN(SeekBar seekBar) {}

	private void noopO(SeekBar seekBar) {}

	private void noopP(SeekBar seekBar) {}
}
