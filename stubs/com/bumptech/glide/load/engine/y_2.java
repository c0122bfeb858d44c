// Stand-in: a renamed outside class (com.bumptech.glide.load.engine.y_2) that app/store/ValueStore
// keys on and mediation/MintegralSplashAd takes as its configuration; no registry serves the
// renamed class and no member of it is called.
package com.bumptech.glide.load.engine;

public class y_2 {}
