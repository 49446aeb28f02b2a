// Stand-in for Google Credentials API HintRequest (play-services-auth up to 20).
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {

    private HintRequest() {
    }

    public static final class Builder {

        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            return this;
        }

        public HintRequest build() {
            return new HintRequest();
        }
    }
}
