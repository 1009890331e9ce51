package com.ixretor.whosfan.common;

import com.ixretor.whosfan.data.star.Star;

/**
 * StarProvider sets and returns the current star information.
 *
 */
public interface StarProvider
{
    /**
     * Stores the star that later getStar calls return.
     */
    void setStar( Star star);
    Star getStar();
}
