package com.talmezo.sliceice.screens;

import com.talmezo.common.screens.SubScreen;

public class SelectLevel extends SubScreen {
}
