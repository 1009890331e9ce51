// Stand-in for the AWS SDK's AmazonS3Client (the real one takes an AWSCredentialsProvider, which
// AWSMobileClient is).
package com.amazonaws.services.s3;

import com.amazonaws.mobile.client.AWSMobileClient;

public class AmazonS3Client {
    public AmazonS3Client(AWSMobileClient credentialsProvider) {
    }
}
