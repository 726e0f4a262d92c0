package com.talvira.models.onboarding;

/**
 * A yes/no answer from the server, e.g. {"response": true} when an email or username is still
 * free.
 */
public class BasicResponseMessageModel {

    private boolean response;

    public boolean getResponseBoolean() {
        return response;
    }
}
