/*
 * Holds one combined result of home data: a nullable latest news item plus lists of banners,
 * bookings, videos, shop products, next matches and three-per-three competitions.
 */
package com.alletia.clubin.fragments

import com.alletia.clubin.model.Banner
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.News
import com.alletia.clubin.model.Product
import com.alletia.clubin.model.ThreePerThreeCompetition
import com.alletia.clubin.model.Video

/**
 * lastNews is the only nullable field; every other field is a non-null list that may be empty.
 */
data class HomeInfoResult(
        val lastNews: News?,
        val banners: List<Banner>,
        val bookings: List<Booking>,
        val videos: List<Video>,
        val shopProducts: List<Product>,
        val nextMatches: List<Match>,
        val threePerThreeList: List<ThreePerThreeCompetition>
)
