package app.di;

import v8.n2_2;

/** Ads-SDK internal, reached by no screen: told of an ad error. */
public interface i10 {
    void l1(n2_2 error);
}
