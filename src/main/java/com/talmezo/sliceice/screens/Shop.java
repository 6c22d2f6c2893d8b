package com.talmezo.sliceice.screens;

import com.talmezo.common.screens.SubScreen;

public class Shop extends SubScreen {
}
