public class OrderTable extends ItemRegistry {}
