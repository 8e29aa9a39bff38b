// Stand-in for the AppSync client (not served): a failed GraphQL request.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {
    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
