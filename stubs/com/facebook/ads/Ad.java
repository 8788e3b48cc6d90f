// Stand-in for the Facebook Audience Network SDK, which this machine cannot reach.
package com.facebook.ads;

public interface Ad {
}
