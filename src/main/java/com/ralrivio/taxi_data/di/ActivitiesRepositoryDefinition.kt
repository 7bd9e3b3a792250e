package com.ralrivio.taxi_data.di

import com.ralrivio.core.shopfront.upcomingactivities.repository.ActivitiesRepositoryImpl
import org.koin.core.definition.Definition
import com.ralrivio.ngp.activity_data.repository.ActivitiesRepository
import com.ralrivio.ngp.activity_data.data_source.service.ActivitiesService

/**
 * Koin single definition for the activities repository
 */
val ActivitiesRepositoryDefinition: Definition<ActivitiesRepository> = {
    ActivitiesRepositoryImpl(get<ActivitiesService>())
}
