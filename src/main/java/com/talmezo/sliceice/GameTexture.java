/*
 * Lists every background, tiling border and font image, each with a file under data/, a filter,
 * wrap modes and a load mode. loadAutomatic loads the Automatic textures in bulk. Manual ones, and
 * any texture used before loading, load on demand through getTextureDONTSAVEIT. forceloadTexture
 * always re-reads the file and replaces the previous Texture, while dispose frees it and clears
 * loaded so the next access loads it again.
 */
package com.talmezo.sliceice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.talmezo.common.interfaces.IGameTexture;

public enum GameTexture implements IGameTexture {

	MENU_BG("background/menubg.jpg"),

    WAVESBGORIGINAL("background/waves2.jpg"), WAVES3("background/waves3.jpg"),

	/**
	 * Repeat on both axes lets these images tile in both directions.
	 */
	ICEWHITE("background/icewhite.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat),
    ICE("background/ice.jpg", Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat),

    // Story
    STORY1("background/story1.jpg", LoadMode.Manual),
    STORY2("background/story2.jpg", LoadMode.Manual),
    STORY3("background/story3.jpg", LoadMode.Manual),
	// Tutorial
	INFOBASIC("background/infobasic.jpg", LoadMode.Manual),
	INFOROCKS("background/inforocks.jpg", LoadMode.Manual),
	INFOSEAL("background/instructionsseall.jpg", LoadMode.Manual),
	INFOEXPLODE("background/instructionsxplode.jpg", LoadMode.Manual),
	INFOICELUMP("background/infoicelump.jpg", LoadMode.Manual),


    FLURRYTEST("background/offer-example.png"),

    /**
     * Borders repeat horizontally and clamp vertically.
     */
    ICEBORDER_NOWATER("background/iceborder-nowater.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER2("background/iceborder2.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER3("background/iceborder3.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER4("background/iceborder4.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER5("background/iceborder5.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER6("background/iceborder6.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER7("background/iceborder7.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER8("background/iceborder8.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER9("background/iceborder9.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER10("background/iceborder10.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER11("background/iceborder11.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    ICEBORDER12("background/iceborder12.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),

    SUNSET_ICEBORDER_NOWATER("background/sunsetbordernowater.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER2("background/sunsetborder2.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER3("background/sunsetborder3.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER4("background/sunsetborder4.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER5("background/sunsetborder5.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER6("background/sunsetborder6.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER7("background/sunsetborder7.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER8("background/sunsetborder8.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER9("background/sunsetborder9.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER10("background/sunsetborder10.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER11("background/sunsetborder11.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),
    SUNSETBORDER12("background/sunsetborder12.png", Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge),

    /**
     * Glyph images for GameFont. They load through getTextureDONTSAVEIT when a font loads.
     */
    FONT_BUTTON("andybold.png"), FONT_BLACK("andyblack.png");


	private boolean loaded;
	private final String fileName;
	/**
	 * When true, forceloadTexture reads "data/lowres" + fileName instead of the plain file.
	 */
	private final boolean hasLowRes;
	private Texture texture;
    private final LoadMode mLoadMode;

    /**
     * Manual textures are skipped by loadAutomatic and load only on first access.
     */
    enum LoadMode {
        Automatic,
        Manual;
    }

	/**
	 * Every constructor sets both filters to Linear. Wrap modes default to ClampToEdge unless the
	 * wrap constructor is used.
	 */
	private Texture.TextureFilter minf;
	private Texture.TextureFilter maxf;
	private Texture.TextureWrap wrapu;
	private Texture.TextureWrap wrapv;

    GameTexture(String fileName) {
		this(fileName, false);
	}

	GameTexture(String fileName, boolean hasLowRes) {
		this(fileName, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, hasLowRes, LoadMode.Automatic);
	}

    GameTexture(String fileName, LoadMode loadMode) {
        this(fileName, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false, loadMode);
    }

    GameTexture(String fileName, Texture.TextureFilter minf, Texture.TextureFilter maxf,
			boolean hasLowRes, LoadMode loadMode) {
		this.fileName = fileName;
		this.loaded = false;
		this.minf = minf;
		this.maxf = maxf;
		this.hasLowRes = hasLowRes;
		this.wrapu = Texture.TextureWrap.ClampToEdge;
		this.wrapv = Texture.TextureWrap.ClampToEdge;
        this.mLoadMode = loadMode;
    }

	GameTexture(String fileName, Texture.TextureWrap wrapx,
			Texture.TextureWrap wrapy) {
		this.fileName = fileName;
		this.loaded = false;
		this.minf = Texture.TextureFilter.Linear;
		this.maxf = Texture.TextureFilter.Linear;
		this.hasLowRes = false;
		this.wrapu = wrapx;
		this.wrapv = wrapy;
        this.mLoadMode = LoadMode.Automatic;
    }

    /**
     * Skips textures that are already loaded, so running loadAssets again does not reload the font
     * textures.
     */
    public void loadAutomatic() {
        if (!loaded  && this.mLoadMode == LoadMode.Automatic){
            forceloadTexture();
        }
    }

	/**
	 * Any existing Texture is disposed first, then replaced by a fresh one. Filter and wrap are
	 * applied after each load because they belong to the new Texture object.
	 */
	public void forceloadTexture() {

		if (texture != null)
			texture.dispose();

		String fileNameEND = fileName;
		if (hasLowRes)
			fileNameEND = "lowres" + fileName;
		texture = new Texture(Gdx.files.internal("data/" + fileNameEND));
		loaded = true;

		texture.setFilter(minf, maxf);
		texture.setWrap(wrapu, wrapv);

	}

	public void forceLoadIfNotLoaded() {

		if (!loaded)
			forceloadTexture();

	}

	@Override
	public Texture getTextureDONTSAVEIT() {
		forceLoadIfNotLoaded();
		return texture;
	}

	public boolean isLoaded() {
		return loaded;
	}



	/**
	 * Unlike getTextureDONTSAVEIT, this does not load on demand, so a load must have happened
	 * first.
	 */
	public int getWidth() {
		return texture.getWidth();
	}

	public int getHeight() {
		return texture.getHeight();
	}

	public void dispose() {
		if (loaded) {
			loaded = false;
			texture.dispose();
		}
	}

	@Override
	public float getHeightKeepScale(float width) {
		return ((float) texture.getHeight() / (float) texture.getWidth())
				* width;
	}

	@Override
	public float getWidthKeepScale(float height) {
		return ((float) texture.getWidth() / (float) texture.getHeight())
				* height;
	}

}
