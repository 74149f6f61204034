/*
 * Pairs a ResponseInfo with a ResultInfo in final fields; the constructor checks neither, so
 * either may be null.
 */
package app.response;

import app.result.ResultInfo;

/**
 * A response together with the information about how its result was obtained.
 */
public final class CombinedResult {
    public final ResponseInfo response;
    public final ResultInfo info;

    public CombinedResult(ResponseInfo response, ResultInfo info) {
        this.response = response;
        this.info = info;
    }
}
