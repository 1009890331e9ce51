// Stand-in for the AWS Mobile Client's UserStateDetails.
package com.amazonaws.mobile.client;

public class UserStateDetails {
}
