package com.ixretor.whosfan.community.schedule

import com.ixretor.whosfan.data.ItemList
import com.ixretor.whosfan.data.star.ScheduleData

/**
 * Fan Schedule List
 */

class ScheduleList : ItemList<ScheduleData>()
