// Stand-in for the Audience Network SDK's Ad (ad service not rebuilt): a marker interface.
package com.facebook.ads;

public interface Ad {
}
