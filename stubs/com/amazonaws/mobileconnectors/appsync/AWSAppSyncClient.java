// Stand-in for the AppSync client (not served). It sends queries to the AppSync ApiUrl of the
// app's awsconfiguration; see GraphQLCall. Sign-in (Cognito) is not rebuilt: requests are not
// signed. Like the app's own fixed addresses, the ApiUrl's https://host/ may be pointed elsewhere
// by the system property named by its host.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;
import android.net.Uri;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;

import org.json.JSONException;

public class AWSAppSyncClient {
    private final String endpoint;

    private AWSAppSyncClient(String endpoint) {
        this.endpoint = endpoint;
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLCall<T> query(Query<D, T, V> query) {
        return new GraphQLCall<>(endpoint, query);
    }

    public static class Builder {
        private AWSConfiguration awsConfiguration;

        public Builder context(Context context) {
            return this;
        }

        public Builder credentialsProvider(AWSCredentialsProvider credentialsProvider) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfiguration = awsConfiguration;
            return this;
        }

        public AWSAppSyncClient build() {
            try {
                Uri apiUrl = Uri.parse(awsConfiguration.optJsonObject("AppSync").getString("ApiUrl"));
                String base = System.getProperty(apiUrl.getHost(), "https://" + apiUrl.getHost() + "/");
                return new AWSAppSyncClient(base + apiUrl.getPath().substring(1));
            } catch (JSONException e) {
                throw new IllegalStateException("awsconfiguration has no AppSync ApiUrl", e);
            }
        }
    }
}
