/* Stand-in for Google Mobile Ads' AdRequest (the real SDK is not served): an inert request value. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
