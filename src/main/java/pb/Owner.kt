package pb

/** The owner that a transaction record (lb.TransactionRecord) names; no member of it is read. */
class Owner
