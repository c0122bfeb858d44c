// Stand-in: AdColony's renamed banner ad size (an ad service, not rebuilt here); a plain marker.
package com.adcolony.sdk;

public class m_2 {}
