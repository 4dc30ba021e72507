/*
 * Bundles the lists of one sync reply from the server: notices, actions, customers, products,
 * sales, departments, parts and statuses. Gson fills each list from the JSON array under its
 * SerializedName key.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SysSync implements Serializable {

    /**
     * Each list starts empty, and Gson runs these initializers through the implicit no-arg
     * constructor, so a key absent from the reply leaves an empty list, while an explicit JSON
     * null sets the field to null.
     */
    @Expose
    @SerializedName(value = "emp_notice_list")
    private List<Enotice> enotice = new ArrayList<>();

    @Expose
    @SerializedName(value = "action_list")
    private List<Action> actions = new ArrayList<>();

    @Expose
    @SerializedName(value = "customer_list")
    private List<Customer> customer_list = new ArrayList<>();

    @Expose
    @SerializedName(value = "product_list")
    private List<Product> product_list = new ArrayList<>();

    @Expose
    @SerializedName(value = "sales_list")
    private List<Sales> sales_list = new ArrayList<>();

    @Expose
    @SerializedName(value = "department_list")
    private List<Department> department_list = new ArrayList<>();

    @Expose
    @SerializedName(value = "part_list")
    private List<Parts> part_list = new ArrayList<>();

    @Expose
    @SerializedName(value = "status_list")
    private List<Status> status_list = new ArrayList<>();


    /**
     * Getters return the live list, so a caller's changes show up in this object; setters store
     * the given reference, null included.
     */
    public List<Enotice> getEnotice(){ return enotice; }
    public void setEnotice(List<Enotice> _enotice){enotice=_enotice;}

    public List<Action> getActions(){ return actions; }
    public void setActions(List<Action> _actions){actions=_actions; }

    public List<Customer> getCustomerList(){ return customer_list; }
    public void setCustomerList(List<Customer> _customer_list){customer_list=_customer_list; }

    public List<Product> getProductList(){ return product_list; }
    public void setProductList(List<Product> _product_list){product_list=_product_list; }

    public List<Sales> getSalesList(){ return sales_list; }
    public void setSalesList(List<Sales> _sales_list){sales_list=_sales_list; }

    public List<Department> getDepartmentList(){ return department_list; }
    public void setDepartmentList(List<Department> _department_list){department_list=_department_list; }

    public List<Parts> getPartList(){ return part_list; }
    public void setPartList(List<Parts> _part_list){part_list=_part_list; }

    public List<Status> getStatusList(){ return status_list; }
    public void setStatusList(List<Status> _status_list){status_list=_status_list; }
}
