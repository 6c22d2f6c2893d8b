/*
 * Lists every shop item in rows with its icon, name, description and, for a powerup, the amount
 * owned and the price, under the player's money. The rows share the height between the money line
 * and 70% of the screen. Tapping the icon, name or description of a row runs that item's buy
 * event. refresh redraws the money and the amounts after each purchase. Items without a powerup
 * type ask Assets for offers instead; these arrive in offersReceived and are listed below the
 * rows. A chosen offer is kept for getChosenOffer.
 */
package com.talmezo.sliceice.screens;

import com.talmezo.common.Event;
import com.talmezo.common.GameObject;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Values;
import com.talmezo.common.ads.IOfferUser;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.layouts.AlignLayout.HorizontalAlign;
import com.talmezo.common.layouts.AlignLayout.SizeAlign;
import com.talmezo.common.layouts.AlignLayout.VerticalAlign;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.SubScreen;
import com.talmezo.generated.AtlasAssets.GameAtlasRegion;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.Player;
import com.talmezo.sliceice.model.ShopItem;

import java.util.List;

/**
 * Every shop item with its name, description, price and the amount owned, and the player's money.
 * Tapping an open powerup buys one; the items without a powerup type open the offers.
 */
public class Shop extends SubScreen implements IOfferUser {

	/**
	 * mMessage shows the result of the last tap: bought, not enough money or still locked.
	 */
	final GameObjectText mMoneyText, mMessage;
	final GameObjectText[] mOwnedTexts = new GameObjectText[ShopItem.values().length];
	/**
	 * mLastRow is the lowest object so far; each offer is laid out under it and then takes its
	 * place.
	 */
	GameObject mLastRow;
	private String mChosenOffer;
	/**
	 * mOffersListed stays false until a non-empty list has been shown.
	 */
	private boolean mOffersListed;

	public Shop() {
		GameObjectSprite menubg = Info.addBackground(this);
		mMoneyText = GameObjectText.createSingleLine("", GameFont.ICE, this, 1, false, 0.7f)
				.setLayoutDefault(HorizontalAlign.CENTER, VerticalAlign.TopPx(getCurrentAdsHeight() + 0.02f * Values.height));
		mMessage = GameObjectText.createSingleLine("", GameFont.BLACK, this, 1, false, 0.5f)
				.setLayoutDefault(menubg, mMoneyText, HorizontalAlign.CENTER, VerticalAlign.ToBottomOf(0.01f, 0));
		// The rows share what is left between the banner and the money, and the room that the offers
		// and the back button keep at the bottom.
		float top = getCurrentAdsHeight() + 0.12f * Values.height;
		// For example, with 5 items and a banner 0.05 of the height tall, top is 0.17 of the
		// height and each row is (0.7 − 0.17) / 5 = 0.106 of the height.
		float row = (0.7f * Values.height - top) / mOwnedTexts.length;
		for (int i = 0; i < mOwnedTexts.length; i++) {
			ShopItem item = ShopItem.values()[i];
			Event buy = buyEvent(item);
			// Each icon is 85% of a row tall, given as a share of the screen height.
			GameObjectSprite icon = new GameObjectSprite(item.mReg, 1, this).setLayout(new AlignLayout(HorizontalAlign.Left(0.04f),
					VerticalAlign.TopPx(top + i * row), SizeAlign.KEEPRATIO, SizeAlign.SpecifiedScreenPct(0.85f * row / Values.height)));
			icon.setEvent(buy);
			GameObjectText name = GameObjectText.createSingleLine(item.getNameText(), GameFont.ICE, this, 1, false, 0.5f)
					.setLayoutDefault(icon, HorizontalAlign.ToRightOf(0.03f, 0), VerticalAlign.TOP);
			name.setEvent(buy);
			GameObjectText.createSingleLine(item.getDescriptionText(), GameFont.BLACK, this, 1, false, 0.35f)
					.setLayoutDefault(icon, name, HorizontalAlign.ToRightOf(0.03f, 0), VerticalAlign.ToBottomOf(0.005f, 0)).setEvent(buy);
			// The owned-and-price text is right-aligned and centred on the height of the row's
			// icon.
			mOwnedTexts[i] = GameObjectText.createSingleLine("", GameFont.BLACK, this, 1, false, 0.35f)
					.setLayoutDefault(null, icon, HorizontalAlign.Right(0.04f), VerticalAlign.CENTER);
			mLastRow = icon;
		}
		Info.addButton(this, GameAtlasRegion.BACKBUTTON, HorizontalAlign.Left(0.02f), gobacktoparent);
		// refresh fills the texts that were created empty.
		refresh();
	}

	/** Shows the money and, for each powerup, the amount owned and the price, or when it opens. */
	private void refresh() {
		Player player = Assets.getCurrentPlayer();
		mMoneyText.setText(Values.getText("money").replace("%s", String.valueOf(player.getMoney())));
		for (int i = 0; i < mOwnedTexts.length; i++) {
			ShopItem item = ShopItem.values()[i];
			// Items without a powerup type keep an empty owned text.
			if (item.mPowerupType == null) {
				continue;
			}
			mOwnedTexts[i].setText(item.isUnlocked()
					? Values.getText("owned").replace("%s", String.valueOf(player.getPowerupAmount(item))) + "  "
							+ Values.getText("price").replace("%s", String.valueOf(item.mPrice))
					: Values.getText("lockeduntilworld").replace("%s", String.valueOf(item.mWorldWhereOpens)));
		}
	}

	private Event buyEvent(final ShopItem item) {
		return new Event() {
			@Override
			public void action() {
				// The offers come back later through offersReceived, with this screen passed as
				// their user.
				if (item.mPowerupType == null) {
					Assets.getOffers(Shop.this);
				} else if (!item.isUnlocked()) {
					mMessage.setText(Values.getText("lockeduntilworld").replace("%s", String.valueOf(item.mWorldWhereOpens)));
				} else {
					// buyPowerup returns true when the purchase went through; refresh then shows
					// the new money and amount.
					mMessage.setText(Values.getText(Assets.getCurrentPlayer().buyPowerup(item) ? "bought" : "notenoughmoney"));
					refresh();
				}
			}
		};
	}

	/** Lists the offers under the items, once; tapping one goes to it. */
	@Override
	public void offersReceived(List<String> offers) {
		// Once a non-empty list has been shown, later lists are ignored; after an empty list, a
		// later call can still list offers.
		if (mOffersListed) {
			return;
		}
		mOffersListed = !offers.isEmpty();
		for (final String offer : offers) {
			// The first offer goes under the last item's icon, and each further offer goes under
			// the previous one.
			GameObjectText offerText = GameObjectText.createSingleLine(offer, GameFont.BLACK, this, 1, false, 0.45f)
					.setLayoutDefault(null, mLastRow, HorizontalAlign.CENTER, VerticalAlign.ToBottomOf(0.02f, 0));
			offerText.setEvent(new Event() {
				@Override
				public void action() {
					// The offer is stored before goToOffer, so getChosenOffer returns it.
					mChosenOffer = offer;
					Assets.goToOffer(Shop.this);
				}
			});
			mLastRow = offerText;
		}
	}

	@Override
	public String getChosenOffer() {
		return mChosenOffer;
	}

	@Override
	public void offerChosen() {
		Assets.getCurrentPlayer().playerClickedOffer();
	}

	@Override
	public AdState showAds() {
		return AdState.Show;
	}

	/** The pause stopped the music. */
	@Override
	public void resume() {
		SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
	}

	@Override
	public Screen createNewDefaultParent() {
		return new MainMenu();
	}
}
