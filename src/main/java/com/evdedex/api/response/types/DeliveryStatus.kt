package com.evdedex.api.response.types

/** Where a message stands for its receiver; a secure form the consumer could not open is ABORTED. */
enum class DeliveryStatus { ABORTED }
