// Stand-in for Firebase Dynamic Links DynamicLink (firebase-dynamic-links): builds the long link; "shortening" returns it unchanged.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {

        private final String packageName;
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder(String packageName) {
            this.packageName = packageName;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        /**
         * Contacts no server, unlike firebase-dynamic-links: the returned short link is the long
         * link built here, carrying link and apn, plus amv and afl when set, as query parameters.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("Link and domain URI prefix are required"));
            }
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            Uri.Builder longLink = Uri.parse(prefix.endsWith("/") ? prefix : prefix + "/").buildUpon()
                    .appendQueryParameter("link", link.toString())
                    .appendQueryParameter("apn", packageName);
            if (androidParameters != null) {
                if (androidParameters.minimumVersion != 0) {
                    longLink.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
                }
                if (androidParameters.fallbackUrl != null) {
                    longLink.appendQueryParameter("afl", androidParameters.fallbackUrl.toString());
                }
            }
            Uri shortLink = longLink.build();
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static final class AndroidParameters {

        final Uri fallbackUrl;
        final int minimumVersion;

        private AndroidParameters(Uri fallbackUrl, int minimumVersion) {
            this.fallbackUrl = fallbackUrl;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {

            private Uri fallbackUrl;
            private int minimumVersion;

            public Builder() {
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                this.fallbackUrl = fallbackUrl;
                return this;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(fallbackUrl, minimumVersion);
            }
        }
    }
}
