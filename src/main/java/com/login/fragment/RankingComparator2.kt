/*
 * Orders selection models by ascending ranking, and compareValues places nulls before non-null
 * values.
 */
package com.login.fragment

import com.login.model.LoginUserDataSelectModel

class RankingComparator2 : java.util.Comparator<LoginUserDataSelectModel> {
    override fun compare(p0: LoginUserDataSelectModel, p1: LoginUserDataSelectModel): Int {
        return compareValues(p0.ranking, p1.ranking)
    }
}
