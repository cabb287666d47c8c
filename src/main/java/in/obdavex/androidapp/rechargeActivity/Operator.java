package in.obdavex.androidapp.rechargeActivity;

/**
 * Data class representing a service provider (operator)
 */
public class Operator{
    /**
     * This is a plain holder; every field is set only through the constructor.
     */
    int operatorId;
    String operatorName;
    Integer operatorCategory;
    String operatorCode;

    //Constructor to initialize all the attributes of the object
    public Operator(int id, String name,String code, Integer category){
        operatorId = id;
        operatorName = name;
        operatorCategory = category;
        operatorCode = code;
    }

    //Getter to get the ID of the provider
    public int getOperatorId(){
        return operatorId;
    }
    //Getter to get the Name of the provider
    public String getOperatorName(){ return operatorName; }
    //Getter to get the category of the provider
    public Integer getOperatorCategory(){ return operatorCategory; }
    //Getter to get the operator Code
    public String getOperatorCode(){ return operatorCode; }

}
