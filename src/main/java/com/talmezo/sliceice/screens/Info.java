package com.talmezo.sliceice.screens;

import com.talmezo.common.screens.SubScreen;

public class Info extends SubScreen {
}
