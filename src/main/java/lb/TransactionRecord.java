/*
 * Mutable record of a transaction's name, status, reference, two timestamps and owner. Every field
 * is public and has a setter that stores the argument as given, with no checks, so unset fields
 * stay null and only owner has a getter.
 */
package lb;

import java.util.Date;

import pb.Owner;

public class TransactionRecord {
    public String name;
    public String status;
    public String reference;
    public Date createdAt;
    public Date updatedAt;
    public Owner owner;

    public Owner getOwner() {
        return owner;
    }

    public void setUpdatedAt(Date updatedAt){
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(Date createdAt){
        this.createdAt = createdAt;
    }

    public void setOwner(Owner owner){
        this.owner = owner;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setReference(String reference){
        this.reference = reference;
    }

    public void setStatus(String status){
        this.status = status;
    }

}
