// Stand-in for the Start.io ad service's SDK: an ad, which shows nothing here.
package com.startapp.sdk.adsbase;

public class Ad {
}
