// Stand-in for the Audience Network SDK's AdError (ad service not rebuilt): carries nothing.
package com.facebook.ads;

public class AdError {
}
