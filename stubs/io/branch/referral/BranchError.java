// Stand-in for the Branch SDK's BranchError: the error a Branch callback may carry; the stand-in
// session never fails.
package io.branch.referral;

public class BranchError {

    private final String message;

    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
