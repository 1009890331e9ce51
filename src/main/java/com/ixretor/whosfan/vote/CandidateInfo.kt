/*
 * Holds one candidate's display data as mutable nullable properties, each null until something
 * assigns it.
 */
package com.ixretor.whosfan.vote

class CandidateInfo {

    var name: String? = null
    var englishName: String? = null
    var imageUrl: String? = null
    var rank: Int? = null
    var voteCount: Int? = null

    var photoUrl: String?=null

    var thumbnailUrl: String? =null

    var description: String? = null
}
