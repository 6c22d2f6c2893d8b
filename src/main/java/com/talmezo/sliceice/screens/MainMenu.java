/*
 * Builds the game's title screen: a full-screen background, a logo, a large play button and a set
 * of corner buttons. Each button is wired to an Event whose action switches to a sub-screen, opens
 * a URL, disposes the assets or cycles the audio settings. The constructor lays out the sprites
 * either against the screen or against one another through AlignLayout. The music button and its
 * two overlay labels are kept as fields, so updateButtons can redraw them from Settings after
 * every toggle. Music is started on construction and on resume and stopped on pause, and a back
 * press runs the same event as the exit button.
 */
package com.talmezo.sliceice.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.common.Event;
import com.talmezo.common.GameObjectSprite;
import com.talmezo.common.GameObjectText;
import com.talmezo.common.Settings;
import com.talmezo.common.Values;
import com.talmezo.common.layouts.AlignLayout;
import com.talmezo.common.screens.Screen;
import com.talmezo.common.screens.ScreenManager;
import com.talmezo.generated.AtlasAssets;
import com.talmezo.sliceice.Assets;
import com.talmezo.sliceice.GameFont;
import com.talmezo.sliceice.GameTexture;
import com.talmezo.sliceice.SoundManager;
import com.talmezo.sliceice.model.Model;
import com.talmezo.sliceice.model.world.Campaign;

public class MainMenu extends Screen
{


    /**
     * Calls Assets.dispose(true); the exit button and goBack both trigger this one event.
     */
    private Event quit = new Event()
    {

        @Override
        public void action()
        {
            Assets.dispose(true);

        }
    };
    Event play = new Event()
    {

        @Override
        public void action()
        {
            // The model's world is set to the first world of the first campaign before SelectWorld
            // is constructed and transitioned to.
            Model.setWorld(Campaign.FirstCampaign.getFirstWorld());
            Assets.singleton.ScreenManager.transitionToSubScreen(new SelectWorld(true, null));
        }
    };

    @Override
    public Screen.AdState showAds()
    {
        // Ads are requested while this screen is shown.
        return Screen.AdState.Show;
    }


    Event info = new Event()
    {

        @Override
        public void action()
        {
            Assets.singleton.ScreenManager.transitionToSubScreen(new Info());
        }
    };
    Event openachievements = new Event()
    {

        @Override
        public void action()
        {
            Assets.singleton.ScreenManager.transitionToSubScreen(new Achievements());

        }
    };
    Event openshop = new Event()
    {


        @Override
        public void action()
        {
            Assets.singleton.ScreenManager.transitionToSubScreen(new Shop());

        }
    };
    Event offers = new Event()
    {

        @Override
        public void action()
        {
        }
    };
    Event moregames = new Event()
    {

        @Override
        public void action()
        {
            Assets.singleton.ScreenManager.goToURL(Values.URL_TALMEZO_ANDROIDMARKET);

        }
    };
    Event fabogoto = new Event()
    {

        @Override
        public void action()
        {
            Assets.singleton.ScreenManager.goToURL(Values.URL_TALMEZO_FACEBOOK);

        }
    };
    GameObjectSprite musicButton;
    GameObjectText sfxOnlyText, alloffText;
    /**
     * With both music and sounds on, the first press turns music off and leaves the sfxonly state.
     * The second press turns sounds off, giving the all-off state, and the third press turns both
     * back on. If music is on but sounds are already off, one press goes straight to all off.
     */
    Event soundstoggle = new Event()
    {

        @Override
        public void action()
        {

            // Cycles: music+sounds -> sounds only -> all off -> music+sounds
            if (Settings.getMusicEnabled())
            {
                Settings.setMusicEnabled(!Settings.getMusicEnabled());

            }
            else
            {

                if (Settings.getSoundsEnabled())
                {
                    Settings.setSoundsEnabled(!Settings.getSoundsEnabled());
                }
                else
                {
                    Settings.setSoundsEnabled(true);
                    Settings.setMusicEnabled(true);
                }
            }
            // Playback is brought in line with the music flag after the settings have changed.
            if (!Settings.getMusicEnabled())
            {
                SoundManager.stopAllMusicStatic();
            }
            else
            {
                SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
            }
            updateButtons();

        }
    };

    public MainMenu()
    {
        // Runs the player's migration first, before any part of the menu is built.
        Assets.getCurrentPlayer().migrateFromLastVersionIfNeeded();
        // buttonMargin feeds the edge offsets and gaps, and buttonSize feeds the
        // SpecifiedScreenPct size of the small corner buttons.
        float buttonMargin = 0.02f;
        float buttonSize = 0.15f;
        // Turns on the snowflakes held by the shared ScreenManager.
        ScreenManager.ScreenManager.snowFlakes.mEnabled = true;
        // The background gets -100 where every other sprite here gets 0. It fills the screen in
        // both directions and is passed as a reference to the play button's layout.
        GameObjectSprite menubg = new GameObjectSprite(GameTexture.MENU_BG, -100, this);
        menubg.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.LEFT, AlignLayout.VerticalAlign.BOTTOM, AlignLayout.SizeAlign.FILL, AlignLayout.SizeAlign.FILL));
        GameObjectSprite logo = new GameObjectSprite(AtlasAssets.GameAtlasRegion.LOGONEW2, 0, this);
        logo.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.Top(0.1f, 0), AlignLayout.SizeAlign.KEEPRATIO, AlignLayout.SizeAlign.SpecifiedScreenPct(0.3f)));
        GameObjectSprite playButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.PLAYBUTTON, 0, this);
        // Placed under the logo with a 0.05 gap, 0.42 of the screen wide, with its height kept to
        // the image ratio.
        playButton.setLayout(new AlignLayout(menubg, logo, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.ToBottomOf(0.05f, 0), AlignLayout.SizeAlign.SpecifiedScreenPct(0.42f), AlignLayout.SizeAlign.KEEPRATIO));
        playButton.setEvent(play);

        GameObjectSprite achievements = new GameObjectSprite(AtlasAssets.GameAtlasRegion.ACHIEVBUTTON, 0, this);
        // Achievements and shop mirror each other, each 0.23 in from the right or left edge, on
        // the bottom margin, and 0.24 of the screen wide.
        achievements.setLayout(new AlignLayout(null, null, AlignLayout.HorizontalAlign.Right(0.23f), AlignLayout.VerticalAlign.Bottom(buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(0.24f), AlignLayout.SizeAlign.KEEPRATIO));
        achievements.setEvent(openachievements);
        GameObjectSprite shop = new GameObjectSprite(AtlasAssets.GameAtlasRegion.BUTTONSHOP, 0, this);
        shop.setLayout(new AlignLayout(null, null, AlignLayout.HorizontalAlign.Left(0.23f), AlignLayout.VerticalAlign.Bottom(buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(0.24f), AlignLayout.SizeAlign.KEEPRATIO));
        shop.setEvent(openshop);
        // Sits in the bottom-left corner and is a field because updateButtons swaps its region
        // between the music and no-sound images.
        musicButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.BUTTONMUSIC, 0, this);
        musicButton.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.Left(buttonMargin), AlignLayout.VerticalAlign.Bottom(buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
        musicButton.setEvent(soundstoggle);

        // Both labels are centred on the music button. Their show conditions differ only in the
        // sounds flag, so at most one of them is visible at a time.
        sfxOnlyText = GameObjectText.createMultiLine("sfxonly", GameFont.ICE, this, 1, true, BitmapFont.HAlignment.CENTER, 0.35f).setLayoutDefault(musicButton, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.CENTER);
        alloffText = GameObjectText.createMultiLine("alloff", GameFont.ICE, this, 1, true, BitmapFont.HAlignment.CENTER, 0.35f).setLayoutDefault(musicButton, AlignLayout.HorizontalAlign.CENTER, AlignLayout.VerticalAlign.CENTER);
        GameObjectSprite infoButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.BUTTONINFO, 0, this);
        // Stacked above the music button with a vertical gap of 3 * 0.02 = 0.06.
        infoButton.setLayout(new AlignLayout(null, musicButton, AlignLayout.HorizontalAlign.Left(buttonMargin), AlignLayout.VerticalAlign.ToTopOf(0.0f, 3 * buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
        infoButton.setEvent(info);
        GameObjectSprite faboButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.BUTTONFACEBOOK, 0, this);
        // Stacked above the info button with the same gap and drawn at 0.8 * 0.15 = 0.12 of the
        // screen.
        faboButton.setLayout(new AlignLayout(null, infoButton, AlignLayout.HorizontalAlign.Left(buttonMargin), AlignLayout.VerticalAlign.ToTopOf(0.0f, 3 * buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(0.8f * buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
        faboButton.setEvent(fabogoto);
        GameObjectSprite exitButton = new GameObjectSprite(AtlasAssets.GameAtlasRegion.EXITBUTTON, 0, this);
        // Sits in the bottom-right corner, opposite the music button.
        exitButton.setLayout(new AlignLayout(AlignLayout.HorizontalAlign.Right(buttonMargin), AlignLayout.VerticalAlign.Bottom(buttonMargin), AlignLayout.SizeAlign.SpecifiedScreenPct(buttonSize), AlignLayout.SizeAlign.KEEPRATIO));
        exitButton.setEvent(quit);

        // Must run after musicButton and both labels are assigned, since it dereferences all
        // three; it sets their first state from the saved settings.
        updateButtons();

        SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
    }

    @Override
    public void goBack()
    {
        // A back press acts exactly like the exit button.
        quit.action();
    }

    private void updateButtons()
    {
        // The music icon shows only while music is enabled; otherwise the no-sound icon stands in,
        // and the labels tell the sound-only state from the all-off state.
        musicButton.setRegion(Settings.getMusicEnabled() ? AtlasAssets.GameAtlasRegion.BUTTONMUSIC : AtlasAssets.GameAtlasRegion.BUTTONNOSOUND);

        if (!Settings.getMusicEnabled() && Settings.getSoundsEnabled())
        {
            sfxOnlyText.mVisible = true;
        }
        else
        {
            sfxOnlyText.mVisible = false;
        }

        if (!Settings.getMusicEnabled() && !Settings.getSoundsEnabled())
        {
            alloffText.mVisible = true;
        }
        else
        {
            alloffText.mVisible = false;
        }


    }

    @Override
    public void update()
    {
        // The only per-frame work here is the camera update.
        updateCam();
    }

    @Override
    public void resume()
    {
        super.resume();
        // Restarts the menu music after the base resume has run.
        SoundManager.GameMusic.SLICE_ICE_MUSIC.play();
    }

    @Override
    public void pause()
    {

        // Stops every music track while the screen is paused.
        SoundManager.stopAllMusicStatic();
    }

    @Override
    public void handleMenuPress()
    {
    }

    @Override
    public void renderMainUI(SpriteBatch batch)
    {
        super.renderMainUI(batch);
    }


    @Override
    public void onTouchEvent(Vector2 touchPos, int pointer)
    {


        // Touches go to the main layer, which dispatches them to the button Events; the pointer
        // index is not used.
        this.mMainLayer.onTouchEvent(touchPos);
    }
}
