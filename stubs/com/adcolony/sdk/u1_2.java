// Stand-in: AdColony's renamed controller (an ad service, not rebuilt here); a plain marker.
package com.adcolony.sdk;

public class u1_2 {}
